package aux;

public interface BlockDataProvider extends JavaAnnotation {

    EventHandler getLoader();
}
