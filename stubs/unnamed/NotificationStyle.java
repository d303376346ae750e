// Stand-in for androidx's NotificationCompat.Style that BigTextStyle extends: a style applies itself to the platform builder.
package unnamed;

public abstract class NotificationStyle {
    public abstract void populate(NotificationBuilderHolder builder);

    public abstract String getStyleClassName();
}
