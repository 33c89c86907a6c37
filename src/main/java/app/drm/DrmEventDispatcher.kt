package app.drm

/** Sends DRM session events to their listeners; a license request carries one. */
class DrmEventDispatcher
