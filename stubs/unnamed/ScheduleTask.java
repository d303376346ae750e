// Stand-in for the event transport runtime's persist-and-schedule step (DefaultScheduler's critical section); no events are uploaded here.
package unnamed;

public final class ScheduleTask implements Runnable {
    public final int kind;
    public final EventScheduler scheduler;
    public final EventHolder holder;
    public final TransportEvent event;

    public ScheduleTask(int kind, EventScheduler scheduler, EventHolder holder, TransportEvent event) {
        this.kind = kind;
        this.scheduler = scheduler;
        this.holder = holder;
        this.event = event;
    }

    @Override
    public void run() {
    }
}
