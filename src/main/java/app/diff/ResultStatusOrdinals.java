/*
 * Maps LoadState ordinals to switch labels: SUCCESS to 1, LOADING to 2, ERROR to 3, and any other
 * constant to 0.
 */
package app.diff;

import app.network.LoadState;

public abstract class ResultStatusOrdinals {
   public static final int[] $EnumSwitchMapping$0;

   static {
      int[] iArr = new int[LoadState.values().length];
      // Each catch lets the table build even if that constant is absent at run time, leaving its
      // slot 0.
      try {
         iArr[LoadState.SUCCESS.ordinal()] = 1;
      } catch (NoSuchFieldError ignored) {
      }
      try {
         iArr[LoadState.LOADING.ordinal()] = 2;
      } catch (NoSuchFieldError ignored) {
      }
      try {
         iArr[LoadState.ERROR.ordinal()] = 3;
      } catch (NoSuchFieldError ignored) {
      }
      $EnumSwitchMapping$0 = iArr;
   }
}
