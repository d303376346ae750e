// Stands in for the task success listener of Play Core / Play services (OnSuccessListener).
package unnamed;

public interface SuccessListener {
    void onSuccess(Object result);
}
