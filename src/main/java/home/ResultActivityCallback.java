package home;

/**
 * Type of ResultActivity's resultCallback field, which nothing sets or reads.
 */
public interface ResultActivityCallback {
}
