// Stand-in for the event transport runtime's persist-and-schedule step (DefaultScheduler's critical section); no events are uploaded here.
package unnamed;

public final class ScheduleTask implements Runnable {
    public ScheduleTask(int kind, EventScheduler scheduler, EventHolder holder, TransportEvent event) {
    }

    @Override
    public void run() {
    }
}
