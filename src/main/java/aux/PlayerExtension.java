package aux;

public interface PlayerExtension extends EventListener {
}
