// Stand-in for the CheckBoxTreeTable library's DependenciesModel: the interface the project implements.
package CheckBoxTreeTable;

public interface DependenciesModel<T> {

    DependenciesModel<T> addDependency(T entry, T dependency);

    boolean isDependency(T entry, T dependency);

    T[] parents(T entry);

    T[] dependencies(T entry);
}
