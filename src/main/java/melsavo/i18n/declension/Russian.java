package melsavo.i18n.declension;

import melsavo.i18n.Declinator;

public class Russian extends Declinator {
	@Override
	public String declinate(String baseForm, int kase, int number) {
		String[] words = baseForm.split(" ");
		String result = "";
		for (String word : words) {
			result += declinateWord(word, kase, number) + " ";
        }
        return result.trim();
	}
    
    public String declinateWord(String baseForm, int kase, int number) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public String getCases() {
        return "NGDAIL";
    }
}
