/*
 * Turns a DependencyGraph and an index into a ValueFactory whose invoke() calls one of the graph's
 * static provideValue methods. The index is fixed at construction and only chooses which method
 * runs, so many instances can share one graph.
 */
package unnamed;

import yads.DependencyGraph;

public final class DeferredSupplier implements ValueFactory {
    public final DependencyGraph graph;
    /**
     * Indices 0 to 21 map to the method with the same number. Every other value, including 22,
     * negatives and anything larger, goes to provideValue22.
     */
    public final int index;

    public DeferredSupplier(DependencyGraph graph, int index) {
        this.index = index;
        this.graph = graph;
    }

    @Override
    public final Object invoke() {
        int index = this.index;
        DependencyGraph graph = this.graph;
        switch (index) {
            case 0:
                return DependencyGraph.provideValue0(graph);
            case 1:
                return DependencyGraph.provideValue1(graph);
            case 2:
                return DependencyGraph.provideValue2(graph);
            case 3:
                return DependencyGraph.provideValue3(graph);
            case 4:
                return DependencyGraph.provideValue4(graph);
            case 5:
                return DependencyGraph.provideValue5(graph);
            case 6:
                return DependencyGraph.provideValue6(graph);
            case 7:
                return DependencyGraph.provideValue7(graph);
            case 8:
                return DependencyGraph.provideValue8(graph);
            case 9:
                return DependencyGraph.provideValue9(graph);
            case 10:
                return DependencyGraph.provideValue10(graph);
            case 11:
                return DependencyGraph.provideValue11(graph);
            case 12:
                return DependencyGraph.provideValue12(graph);
            case 13:
                return DependencyGraph.provideValue13(graph);
            case 14:
                return DependencyGraph.provideValue14(graph);
            case 15:
                return DependencyGraph.provideValue15(graph);
            case 16:
                return DependencyGraph.provideValue16(graph);
            case 17:
                return DependencyGraph.provideValue17(graph);
            case 18:
                return DependencyGraph.provideValue18(graph);
            case 19:
                return DependencyGraph.provideValue19(graph);
            case 20:
                return DependencyGraph.provideValue20(graph);
            case 21:
                return DependencyGraph.provideValue21(graph);
            default:
                // For example, index 30 or -1 also lands here.
                return DependencyGraph.provideValue22(graph);
        }
    }
}
