/*
 * Kotlin one-argument function object, shared through INSTANCE, that takes a Boolean, concatenates
 * it after "=== " and returns Unit.
 */
package app.ui.listeners;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BooleanLogLambda extends Lambda implements Function1 {
    public static final BooleanLogLambda INSTANCE = new BooleanLogLambda();
    
    @Override
    public Object invoke(Object obj) {
        // The cast unboxes the argument, so a null argument or a non-Boolean one throws before the
        // string is built.
        boolean it = (boolean) obj;
        Intrinsics.stringPlus("=== ", it);

        return Unit.INSTANCE;
    }

    public BooleanLogLambda() {
        super(1);
    }
}
