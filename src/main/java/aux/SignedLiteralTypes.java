package aux;

import java.util.Collection;

public final class SignedLiteralTypes {
   /**
    * Returns the Int, Long, Short and Byte types in that order. getLiteralTypes is read again
    * before each one.
    */
   public static final Collection<BaseKotlinType> allSignedLiteralTypes(LiteralTypeHolder $this$allSignedLiteralTypes) {
      Preconditions.checkNotNullParameter($this$allSignedLiteralTypes, "$this$allSignedLiteralTypes");
      KotlinBuiltIns builtIns = $this$allSignedLiteralTypes.getLiteralTypes();
      KotlinType intType = builtIns.getIntType();
      builtIns = $this$allSignedLiteralTypes.getLiteralTypes();
      KotlinType longType = builtIns.getLongType();
      builtIns = $this$allSignedLiteralTypes.getLiteralTypes();
      KotlinType shortType = builtIns.getShortType();
      builtIns = $this$allSignedLiteralTypes.getLiteralTypes();
      KotlinType byteType = builtIns.getByteType();
      return PackageRegistry.asList(new KotlinType[]{intType, longType, shortType, byteType});
   }
}
