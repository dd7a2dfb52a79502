package aux;

public final class NullableNothingTypeProvider extends TypeProvider<Void> {
   public NullableNothingTypeProvider() {
      super(null);
   }

   /**
    * Never returns null: checkNotNull throws if the builtins give none.
    */
   @Override
   public KotlinType getType(final Conditional module) {
      Preconditions.checkNotNullParameter(module, "module");
      final KotlinType nullableNothingType = module.getBuiltIns().getNullableNothingType();
      Preconditions.checkNotNull(nullableNothingType, "module.builtIns.nullableNothingType");
      return nullableNothingType;
   }
}
