package app.project.bridge

/**
 * The consent service as the shared code sees it. It declares no methods: the app hands its
 * consent service over under this type (ConsentManagerAdapter), and nothing calls into it here.
 */
interface ConsentManager
