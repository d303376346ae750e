// Stand-in for the ads SDK's dialog owner that DismissListener holds; no member is used.
package unnamed;

public class DialogHost {
}
