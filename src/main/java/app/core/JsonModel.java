package app.core;

/**
 * The name some media resource classes use for {@link JsonSerializable}.
 */
public interface JsonModel extends JsonSerializable {
}
