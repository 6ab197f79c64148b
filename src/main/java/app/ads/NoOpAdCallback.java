package app.ads;

/**
 * a() is overridden with an empty body, so this callback does nothing.
 */
public final class NoOpAdCallback extends d.f.b.a.a.j.a_2 {
    @Override
    public void a() {
    
    }
}
