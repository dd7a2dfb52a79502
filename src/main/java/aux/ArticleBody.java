package aux;

/** The body of an Article. */
public interface ArticleBody {
}
