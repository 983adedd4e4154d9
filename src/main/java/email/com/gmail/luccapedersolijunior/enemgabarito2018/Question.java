/*
 * One row of an answer key: a numbered question with an answer index from 0 to 4, an English or
 * Spanish section marker, or a text heading. Which one it is depends on the constructor used.
 */
package email.com.gmail.luccapedersolijunior.enemgabarito2018;

public class Question {

    public int number;
    public int answer;

    public boolean english = false;
    public boolean spanish = false;

    public boolean isLabel = false;
    public String label = "";

    public Question(int number, int answer)
    {
        this.number = number;
        this.answer = answer;

    }

    public Question(int TAG)
    {
        if(TAG == -2) english = true;
        else if(TAG == -3) spanish = true;
    }

    public Question(String label)
    {
        this.label = label;
        isLabel = true;
    }
}
