package unnamed;

/** A generated lite message under its shrunk name, as the array decoders fill it. */
public abstract class ik5 {
}
