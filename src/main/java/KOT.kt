/**
 * An empty final class with only the default no-argument constructor and no state.
 */
class  KOT{
}
