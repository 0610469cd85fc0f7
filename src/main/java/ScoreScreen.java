/**
 * Copies both innings' team names, scores, wickets and overs, plus the second innings' extras,
 * from the game's matchData into its own fields. It then switches the game's screenName to
 * "scores" and asks the canvas to repaint, so the copied values can be drawn.
 */
public final class ScoreScreen
{
    private cricket game;

    public String firstTeam, secondTeam;

    public int firstScore, secondScore, firstWickets, secondWickets,
        secondExtras;

    public String firstOvers, secondOvers;

    public boolean scoresVisible = false;

    public ScoreScreen(cricket game)
    {
        this.game = game;
    }

    public final void showScores()
    {
        System.out.println("in show scores");
        firstTeam = game.matchData.firstTeam;
        firstScore = game.matchData.firstScore;
        secondTeam = game.matchData.secondTeam;
        secondScore = game.matchData.secondScore;
        firstWickets = game.matchData.firstWickets;
        firstOvers = game.matchData.firstOvers;
        secondWickets = game.matchData.secondWickets;
        secondOvers = game.matchData.secondOvers;
        secondExtras = game.matchData.secondExtras;
        game.screenName = "scores";
        game.canvas.repaint();
    }

}
