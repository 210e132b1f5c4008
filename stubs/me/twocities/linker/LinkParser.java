package me.twocities.linker;

/**
 * Stand-in for the linker library (not served): a route table.
 */
public interface LinkParser {
  /** The route the link matches, or null. */
  LinkMetadata parse(String link);
}
