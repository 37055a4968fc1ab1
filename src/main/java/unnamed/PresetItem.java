package unnamed;

/**
 * One entry of the preset list.
 */
public interface PresetItem {
}
