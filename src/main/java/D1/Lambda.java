/* Bridge: base class of the decompiled Java lambdas (Kotlin's Lambda). */
package D1;

public abstract class Lambda extends l_2 {
    public Lambda(int arity) {
        super(arity);
    }
}
