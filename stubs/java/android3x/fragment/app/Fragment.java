// Stand-in for AndroidX's Fragment: its child fragment manager (t) and lifecycle owner (l).
package android3x.fragment.app;

import android3x.lifecycle.i_2;

public abstract class Fragment {
  public abstract n_2 t();

  public abstract i_2 l();
}
