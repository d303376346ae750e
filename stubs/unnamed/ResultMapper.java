// Stand-in for the Firebase mapping of a bound send to its result code, a library role of CompositeHandler.kt: only the members it calls.
package unnamed;

public final class ResultMapper {
    public ResultMapper(int kind) {
    }

    public ResultTask then(ResultTask task) {
        return TaskResults.forResult(-1);
    }
}
