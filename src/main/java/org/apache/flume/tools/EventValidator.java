package org.apache.flume.tools;

import org.apache.flume.Event;
import org.apache.flume.conf.Configurable;

/**
 * Checks whether an event carries its required fields; true means valid.
 */
public interface EventValidator {
  /**
   * Return true if the event is valid.
   *
   * @param event The event to validate.
   * @return true - required field exist.
   */
  boolean validateEvent(Event event);

  /**
   * Built from configuration so validators can be set up through the Configurable contract before
   * build().
   */
  public interface Builder extends Configurable {
    EventValidator build();
  }

  /**
   * Accepts every event, including null, since it never reads its argument.
   */
  public static EventValidator NOOP_VALIDATOR = new EventValidator() {

    @Override
    public boolean validateEvent(Event event) {
      // Always return true.
      return true;
    }
  };
}
