package app.ticket;

import app.estimate.Estimate;
import app.estimate.EstimateAttributes;
import app.survey2.EstimatorType;
import export.ExportableProject;

/**
 * Builds new tickets and summaries. With createTicketFromDraft, regenerateId chooses between a
 * fresh identifier for the ticket and its plans, or keeping the draft's own identifiers.
 */
public interface TicketFactory {
    /**
     * Create a new empty ticket, default identifier and date.
     *
     * @return New ticket
     */
    Estimate createTicket(String name);

    /**
     * Create a new empty summary, default identifier and date.
     *
     * @return New summary
     */
    EstimateAttributes createSummary(String name);

    /**
     * Create a new empty ticket with default identifier, date and estimator type. The new ticket
     * will have the status IN_PROGRESS_INTERNAL.
     *
     * @return New ticket
     */
    Estimate createInProgressTicket(String name, EstimatorType estimatorType);

    /**
     * Create a new ticket with empty client information and a default product list.
     *
     * @return New ticket
     */
    Estimate createTicketAtLocation(String name);

    /**
     * Create a new ticket from a draft (exported ticket in draft)
     *
     * @return New ticket
     */
    Estimate createTicketFromDraft(ExportableProject draft, boolean regenerateId);
}
