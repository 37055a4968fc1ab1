package unnamed;

/**
 * One step of a block transform: reads the input block and writes the output block.
 */
public interface BlockTransform {
    /**
     * Results go into out, which the caller supplies; nothing is returned.
     */
    void transform(byte[] in, byte[] out);
}
