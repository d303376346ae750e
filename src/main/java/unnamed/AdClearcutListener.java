/*
 * Forwards ad lifecycle callbacks to a ClearcutLogger as numeric event codes, one code per
 * callback and outcome. The constructor logs code 2 at once and code 1101 only when a
 * configuration is supplied. Click handling keeps a flag so the first click and later clicks log
 * different codes. The left-application, loaded and failed-to-load paths first pass their error
 * code to the logger's builder while holding the logger's own lock, and only then log their event
 * code.
 */
package unnamed;

public final class AdClearcutListener implements AdImpressionListener, AdLoadListener, AdLifecycleListener, AdRequestListener, AdClickListener, AdStateListener {
    public final ClearcutLogger logger;
    /**
     * Set by the first onAdClicked call and read and written only while holding this listener's
     * monitor.
     */
    public boolean clicked;

    public AdClearcutListener(ClearcutLogger clearcutLogger, AdConfiguration adsOptions) {
        clicked = false;
        logger = clearcutLogger;
        clearcutLogger.log(2);
        if (adsOptions != null) {
            clearcutLogger.log(1101);
        }
    }

    @Override
    public final void onAdClicked() {
        // Local copy of the flag, read inside the lock, that chooses code 7 for the first click
        // and code 8 for every later click.
        boolean clicked;
        synchronized (this) {
            clicked = this.clicked;
            ClearcutLogger clearcutLogger = logger;
            if (clicked) {
                clearcutLogger.log(8);
            } else {
                clearcutLogger.log(7);
                this.clicked = true;
            }
        }
    }

    @Override
    public final synchronized void logClick() {
        logger.log(6);
    }

    @Override
    public final void onAppEvent(AppEventData appEvent) {
    }

    @Override
    public final void logLeftApplication(ErrorCode errorCode) {
        ClearcutLogger clearcutLogger = logger;
        // Locks the logger itself, not this listener, so the builder update cannot interleave with
        // other code holding the same logger's lock.
        synchronized (clearcutLogger) {
            if (clearcutLogger.enabled) {
                // A NullPointerException from the update is reported rather than thrown, so the
                // event code below is still logged.
                try {
                    clearcutLogger.builder.update(errorCode);
                } catch (NullPointerException e) {
                    AdsServices.INSTANCE.exceptionReporter.report("AdMobClearcutLogger.modify", e);
                }
            }
        }
        logger.log(1103);
    }

    @Override
    public final void logOpen() {
        logger.log(3);
    }

    @Override
    public final void logEvent(AdResponse present) {
        // Unlike the other callbacks, this one hands the logger a modifier that pairs code 4 with
        // the response, not a bare code.
        ClearcutModifier wrapper = new ClearcutModifier(4, present);
        logger.modify(wrapper);
    }

    @Override
    public final void logImpression() {
        logger.log(1109);
    }

    @Override
    public final void logLoaded(ErrorCode errorCode) {
        ClearcutLogger clearcutLogger = logger;
        synchronized (clearcutLogger) {
            if (clearcutLogger.enabled) {
                try {
                    clearcutLogger.builder.update(errorCode);
                } catch (NullPointerException e) {
                    AdsServices.INSTANCE.exceptionReporter.report("AdMobClearcutLogger.modify", e);
                }
            }
        }
        logger.log(1102);
    }

    @Override
    public final void logVideoMuteChange(boolean isMuted) {
        int eventType;
        // true != isMuted holds when unmuted, so unmuted logs 1106 and muted logs 1105.
        if (true != isMuted) {
            eventType = 1106;
        } else {
            eventType = 1105;
        }
        logger.log(eventType);
    }

    @Override
    public final void logVisibilityChange(boolean visible) {
        int eventType;
        // Visible logs 1107 and hidden logs 1108.
        if (true != visible) {
            eventType = 1108;
        } else {
            eventType = 1107;
        }
        logger.log(eventType);
    }

    @Override
    public final void logFailedToLoad(ErrorCode errorCode) {
        ClearcutLogger clearcutLogger = logger;
        synchronized (clearcutLogger) {
            if (clearcutLogger.enabled) {
                try {
                    clearcutLogger.builder.update(errorCode);
                } catch (NullPointerException e) {
                    AdsServices.INSTANCE.exceptionReporter.report("AdMobClearcutLogger.modify", e);
                }
            }
        }
        logger.log(1104);
    }

    @Override
    public final void logError(AdError error) {
        // Error codes 1 to 7 map to fixed event codes, with code 3 mapping to 5. Any other code,
        // including 0 or a negative, logs 4. For example, code 6 logs 105.
        switch (error.code) {
            case 1:
                logger.log(101);
                return;
            case 2:
                logger.log(102);
                return;
            case 3:
                logger.log(5);
                return;
            case 4:
                logger.log(103);
                return;
            case 5:
                logger.log(104);
                return;
            case 6:
                logger.log(105);
                return;
            case 7:
                logger.log(106);
                return;
            default:
                logger.log(4);
        }
    }
}
