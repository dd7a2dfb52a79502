package aux;

/** A class found by KotlinClass lookup. */
public interface KClassInfo {
}
