package zenvivia;

/**
 * The setters of YearViewModel that callers chain, as Epoxy's generated builder interface has them.
 */
public interface YearViewModelBuilder {
    YearViewModelBuilder setValues(Number... numberArr);
    YearViewModelBuilder setValue(Integer num);
}
