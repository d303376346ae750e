/*
 * JSON primitive that holds its text as a string plus a flag saying whether it is a string value.
 * toString quotes and escapes the text only when the flag is set, and equals and hashCode use both
 * fields.
 */
package unnamed;

public final class QuotableText extends JsonPrimitive
{
    public final boolean quoted;
    public final String text;

    public QuotableText(Object text, boolean quoted)
    {
        super();
        this.quoted = quoted;
        // Any object is stored by its toString, so a null text throws NullPointerException here.
        this.text = text.toString();
    }

    @Override
    public final String getContent()
    {
        return text;
    }

    @Override
    public final boolean isString()
    {
        return quoted;
    }

    @Override
    public final boolean equals(Object o)
    {
        // Null or an object of another class is unequal; for the same class the quoted flags must
        // match before yl0.f compares the text.
        if (this != o)
        {
            if (o == null)
            {
                return 0 != 0;
            }
            if (QuotableText.class == o.getClass())
            {
                QuotableText other = (QuotableText) o;
                if (quoted != other.quoted)
                {
                    return false;
                }
                return yl0.f(text, other.text);
            }
            return 0 != 0;
        }
        return true;
    }

    @Override
    public final int hashCode()
    {
        int textHash = text.hashCode();
        // Example: quoted true and text "a" give 1231 * 31 + 97 = 38258.
        return Boolean.hashCode(quoted) * 31 + textHash;
    }

    @Override
    public final String toString()
    {
        String result = text;
        if (quoted)
        {
            StringBuilder builder = new StringBuilder();
            JsonEscaper.appendQuoted(builder, result);
            result = builder.toString();
        }
        return result;
    }

}
