/* Bridge: base class of the decompiled Java lambdas (Kotlin's Lambda). */
package D1;

public abstract class l_2 extends kotlin.jvm.internal.Lambda<Object> {
    public l_2(int arity) {
        super(arity);
    }
}
