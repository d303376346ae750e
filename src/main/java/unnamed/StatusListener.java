/*
 * Callback pair that receives a WriterOutput on success or an error string on failure.
 */
package unnamed;

public abstract class StatusListener {
    public abstract void onSuccess(WriterOutput status);

    public abstract void onFailure(String error);
}
