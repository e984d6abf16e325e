/*
 * Joins PlanController and CanvasLayer so one object fills both roles.
 */
package floorplan.drawing

interface PlanEditor : PlanController, CanvasLayer
