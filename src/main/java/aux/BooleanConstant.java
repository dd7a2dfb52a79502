package aux;

public final class BooleanConstant extends ConstantValue<Boolean> {
   public BooleanConstant(boolean value) {
      super(value);
   }

   /**
    * The type comes from the module's built-ins, never from the wrapped value.
    */
   @Override
   public KotlinType getType(LiteralTypeHolder module) {
      KotlinType booleanType = module.getBuiltIns().getBooleanType();
      return booleanType;
   }
}
