package app.diff;

import result.Status;

public abstract class ResultStatusOrdinals {
   public static final int[] $EnumSwitchMapping$0;

   static {
      // Maps each Status ordinal to case 1–3; a missing constant is ignored and leaves its slot 0.
      int[] iArr = new int[Status.values().length];
      try {
         iArr[Status.SUCCESS.ordinal()] = 1;
      } catch (NoSuchFieldError ignored) {
      }
      try {
         iArr[Status.LOADING.ordinal()] = 2;
      } catch (NoSuchFieldError ignored) {
      }
      try {
         iArr[Status.ERROR.ordinal()] = 3;
      } catch (NoSuchFieldError ignored) {
      }
      $EnumSwitchMapping$0 = iArr;
   }
}
