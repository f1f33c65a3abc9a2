// Stand-in for the resource class of the support design library (not in this build, see
// widget/AppBarLayout): the ids that Album's calls name resolve to the app's resources, as the
// build's other library R classes do.
package android.support.design;

public final class R {
    public static class id extends com.zenbeno.R.id {
    }
}
