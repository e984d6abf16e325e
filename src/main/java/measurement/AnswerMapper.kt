package measurement

/**
 * Kept by the plan view as its touch tracker; the view calls no member of it.
 */
class AnswerMapper
