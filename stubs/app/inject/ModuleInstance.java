// Stand-in for the UMP consent SDK's form module instance bound into the form subcomponent (type only).
package app.inject;

public interface ModuleInstance {
}
