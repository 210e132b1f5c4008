package me.twocities.linker;

/**
 * Stand-in for the linker library (not served): a link that breaks its route's rules.
 */
public class IllegalLinkException extends RuntimeException {
  public IllegalLinkException(String message) {
    super(message);
  }
}
