/*
 * Empty marker interface that BasePresenter requires of its view type.
 */
package app.player;

public interface BaseView {}
