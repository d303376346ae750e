// Stand-in for the pigeon reply callback (a Kotlin Function1 taking the Result).
package unnamed;

public interface ReplyFunction {
    Object invoke(Object result);
}
