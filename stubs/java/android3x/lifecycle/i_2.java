// Stand-in for AndroidX's LifecycleOwner.
package android3x.lifecycle;

public interface i_2 {}
