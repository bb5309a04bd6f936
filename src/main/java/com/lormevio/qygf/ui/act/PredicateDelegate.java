/*
 * Adapts a Kotlin one-argument function to java.util.function.Predicate: test calls the function
 * with its argument and unboxes the Boolean result. kind only decides which function class the
 * stored function is cast to before the call.
 */
package com.lormevio.qygf.ui.act;

import com.lormevio.qygf.ui.act.setting.SettingBindingCallbacks;
import com.lormevio.qygf.utils.TaskIdMatcher;

import java.util.function.Predicate;

import kotlin.jvm.functions.Function1;

public final class PredicateDelegate implements Predicate {
    public final Function1 function;
    public final int kind;

    public PredicateDelegate(int kind, Function1 function) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public final boolean test(Object obj) {
        int kind = this.kind;
        Function1 function = this.function;
        // Kinds 0, 1, 6 and any other value expect UploadRequestConfigurer, kinds 2 and 3 expect
        // TaskIdMatcher, and kinds 4 and 5 expect SettingBindingCallbacks; a function of another
        // class throws ClassCastException.
        switch (kind) {
            case 0: {
                UploadRequestConfigurer configurer = (UploadRequestConfigurer) function;
                int defaultCode = CLoudSpacePhoneFileUploadActivity.DEFAULT_CODE;
                // A null result throws NullPointerException when it is unboxed, and the same holds
                // in every branch.
                return ((Boolean) configurer.invoke(obj)).booleanValue();
            }
            case 1: {
                UploadRequestConfigurer configurer = (UploadRequestConfigurer) function;
                int defaultCode = PhoneFileUploadStatusActivity.DEFAULT_INDEX;
                return ((Boolean) configurer.invoke(obj)).booleanValue();
            }
            case 2:
                return ((Boolean) ((TaskIdMatcher) function).invoke(obj)).booleanValue();
            case 3:
                return ((Boolean) ((TaskIdMatcher) function).invoke(obj)).booleanValue();
            case 4:
                return ((Boolean) ((SettingBindingCallbacks) function).invoke(obj)).booleanValue();
            case 5:
                return ((Boolean) ((SettingBindingCallbacks) function).invoke(obj)).booleanValue();
            case 6:
                return ((Boolean) ((UploadRequestConfigurer) function).invoke(obj)).booleanValue();
            default:
                return ((Boolean) ((UploadRequestConfigurer) function).invoke(obj)).booleanValue();
        }
    }
}
