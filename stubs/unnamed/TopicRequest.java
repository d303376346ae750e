// Stand-in for the push SDK's topic request as DispatchTask kind 7 reads it.
package unnamed;

public final class TopicRequest {
    public String topic;
}
