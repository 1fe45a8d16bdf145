// Stand-in for the BlockCanary library's settings base (obfuscated name b_2). An app's settings
// class answers each of these; the library reads them when it watches the main thread, which
// cannot be had here, so the base only declares what a settings class must answer.
package c.b.a.a;

import android.content.Context;

import c.b.a.a.e.a_2;

import java.io.File;
import java.util.List;

public abstract class b_2 {

    public abstract String i();

    public abstract String j();

    public abstract String k();

    public abstract int e();

    public abstract int h();

    public abstract int g();

    public abstract String l();

    public abstract void a(File file);

    public abstract boolean c();

    public abstract boolean d();

    public abstract void a(Context context, a_2 blockInfo);

    public abstract List<String> a();

    public abstract List<String> m();

    public abstract boolean b();

    public abstract boolean a(File[] stackTraceFiles, File blockFile);
}
