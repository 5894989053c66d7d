// Stand-in for AndroidX's FragmentManager: its fragments (q0).
package android3x.fragment.app;

import java.util.List;

public interface n_2 {
  List q0();
}
