package aux;

public interface ProvidesSource extends Readable {
   /**
    * The ClassDescriptor this Readable reports as its source.
    */
   ClassDescriptor getSource();
}
