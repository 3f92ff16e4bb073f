/*
 * Factory whose create result depends on kind. Kind 0 gives a random id, and kind 1 gives
 * reflective access to input method manager fields or a no-op fallback. Kind 2 gives a wrapped
 * empty list, and any other kind gives a default policy. The storage-supplier constructor always
 * picks kind 2.
 */
package unnamed;

import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;
import java.util.ArrayList;

public final class MultiSupplier implements LazyFactory {

        @Override
        public final Object create() {
            switch (kind) {
                case 0: {
                  DefaultRandomSource defaults = RandomSource.DEFAULT;

                  // nextInt(2147418112) returns 0 to 2147418111. Adding 65536 gives ids from 65536
                  // up to 2147483647, which keeps them out of the low 16-bit range.
                  int nextId=RandomSource.IMPLEMENTATION.current().nextInt(2147418112) + 65536;
                  return nextId;
                }
                case 1: {
                    ImeFieldAccess supplier;

                    // All three fields must be found. If any one is missing, the result is the
                    // no-op access object rather than a partial one.
                    try {
                        Field servedViewAccessor =
                                InputMethodManager.class.getDeclaredField("mServedView");

                        servedViewAccessor.setAccessible(true);
                        Field nextServedViewAccessor =
                                InputMethodManager.class.getDeclaredField("mNextServedView");

                        nextServedViewAccessor.setAccessible(true);

                        Field otherFieldAccessor =
                                InputMethodManager.class.getDeclaredField("");

                        otherFieldAccessor.setAccessible(true);

                        supplier=
                            new ReflectiveImeFieldAccess(otherFieldAccessor, servedViewAccessor,
                                nextServedViewAccessor
                            );


                    } catch (NoSuchFieldException exc) {
                        supplier= NoImeFieldAccess.INSTANCE;
                    }

                    return supplier;
                }
                case 2:
                    return ObjectsUtil.wrap( new ArrayList<>(0) );

                default: {
                 SelectorDefaults selector=SelectorDefaults.INSTANCE;
                 SupplierDefaults supplier= SupplierDefaults.INSTANCE;
                 return new DefaultPolicy(supplier);
                }


            }
        }

        public MultiSupplier(
           int id) {
            this.kind = id;

        }

    public MultiSupplier(StorageSupplier storageSupplier) {
       this.kind = 2;

    }

    public final int kind;

    }
